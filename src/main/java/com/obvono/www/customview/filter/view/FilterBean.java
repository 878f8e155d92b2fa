/*
 * Data for one group of TypeLabelGridLayout: the title text, a default choice and the labels. Each
 * label is a TableMode holding only its text.
 */
package com.obvono.www.customview.filter.view;

import java.util.List;

/**
 * One group of a label grid: its title, its default choice and its labels.
 */
public class FilterBean {
    private String typeName;
    private TableMode defaultMode;
    private List<TableMode> tabs;

    public FilterBean(String typeName, TableMode defaultMode, List<TableMode> tabs) {
        this.typeName = typeName;
        this.defaultMode = defaultMode;
        this.tabs = tabs;
    }

    public String getTypeName() {
        return typeName;
    }

    public TableMode getDefaultMode() {
        return defaultMode;
    }

    public List<TableMode> getTabs() {
        return tabs;
    }

    public static class TableMode {
        /**
         * The text shown on the label and passed to TypeClick when the label is tapped.
         */
        public String name;

        public TableMode(String name) {
            this.name = name;
        }
    }
}
