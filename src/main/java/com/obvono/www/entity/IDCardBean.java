/*
 * Holds an identity-card recognition response: a few top-level status strings plus a WordsResult
 * that groups six recognized items, each its own object wrapping one words string. Reading a value
 * takes several hops, e.g. getWords_result().getName().getWords(). Every class in the tree is
 * Serializable, so the whole result can be passed as one object.
 */
package com.obvono.www.entity;

import java.io.Serializable;

/**
 * 身份证识别
 */
public class IDCardBean implements Serializable {

    /**
     * Stays null until set. Callers chain through it, so a missing result makes
     * getWords_result().getName() throw NullPointerException.
     */
    private WordsResult words_result;

    private String direction;
    private String log_id;
    /**
     * words_result_num is a String, not a number, and nothing here compares it with how many
     * WordsResult items are non-null.
     */
    private String words_result_num;
    private String image_status;
    private String risk_type;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(String words_result_num) {
        this.words_result_num = words_result_num;
    }

    public WordsResult getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResult words_result) {
        this.words_result = words_result;
    }

    public String getImage_status() {
        return image_status;
    }

    public void setImage_status(String image_status) {
        this.image_status = image_status;
    }

    public String getRisk_type() {
        return risk_type;
    }

    public void setRisk_type(String risk_type) {
        this.risk_type = risk_type;
    }

    /**
     * Exposes getters only. Nothing in WordsResult or its nested classes assigns a field, so a new
     * instance returns null from every getter until its fields are filled some other way than
     * through setters.
     */
    public static class WordsResult implements Serializable {
        private Adress adress;
        private Birth birth;
        private Name name;
        /**
         * The field idCard has type IdNumber, and its getter is getIdCard.
         */
        private IdNumber idCard;
        private Sex sex;
        private Nation nation;

        public Adress getAdress() {
            return adress;
        }

        public Birth getBirth() {
            return birth;
        }

        public Name getName() {
            return name;
        }

        public IdNumber getIdCard() {
            return idCard;
        }

        public Sex getSex() {
            return sex;
        }

        public Nation getNation() {
            return nation;
        }

        /**
         * Each of the six nested classes holds a single words string with a getter. They share
         * that shape but are distinct types, so one cannot be passed where another is expected.
         */
        public static class Adress implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class Birth implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class Name implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class IdNumber implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class Sex implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class Nation implements Serializable {
            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}
