/*
 * Gson target whose words_result carries brand, plateNo, vehicleCode and engineNo, each an object
 * holding its text in words. Reading a value walks three getters, as in
 * getWords_result().getPlateNo().getWords(), and any step is null when that key was missing from
 * the JSON.
 */
package com.obvono.www.entity;

/**
 * 行驶证/车牌识别结果: {"words_result":{"brand":{"words":".."},"plateNo":{..},"vehicleCode":{..},"engineNo":{..}}}
 */
public class CarNoBean {

    /**
     * Named after the JSON key so that Gson's default field naming finds it without an annotation.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {
        private Words brand;
        private Words plateNo;
        private Words vehicleCode;
        private Words engineNo;

        public Words getBrand() {
            return brand;
        }

        public void setBrand(Words brand) {
            this.brand = brand;
        }

        public Words getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(Words plateNo) {
            this.plateNo = plateNo;
        }

        public Words getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(Words vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public Words getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(Words engineNo) {
            this.engineNo = engineNo;
        }
    }

    /**
     * One wrapper type shared by all four fields; words holds the recognized text.
     */
    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
