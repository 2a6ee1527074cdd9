/*
 * Data model for the mood degree response that MoodApi.getMoodDegree returns. It holds a tip, a
 * gif, the minimum, maximum and middle degree values as strings, a default mood id and a list of
 * moods. Each mood carries a name, emoji, id, brief and a start and end degree.
 */
package com.evrovan.rn.page.feeling.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class FeelingDegreeBean implements JavaBean {

    private String tips;
    /**
     * Backs both getMoods/setMoods and getMoodData/setMoodData, so the two pairs read and write
     * the same list.
     */
    private List<MoodsBean> moodData;
    private String moodGif;
    //最小数值
    private String minDegree;
    //  最大数值
    private String maxDegree;
    //  居中的数值
    private String midDegree;

    /**
     * As a primitive long it reads 0 until a value is set; it has the same type as MoodsBean.id.
     */
    private long defaultMoodId;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<MoodsBean> getMoods() {
        return moodData;
    }

    public void setMoods(List<MoodsBean> moods) {
        this.moodData = moods;
    }

    public String getMoodGif() {
        return moodGif;
    }

    public void setMoodGif(String moodGif) {
        this.moodGif = moodGif;
    }

    /**
     * The degree bounds are strings here, while MoodsBean degrees are ints, so a comparison
     * between them needs a parse.
     */
    public String getMaxDegree() {
        return maxDegree;
    }

    public void setMaxDegree(String maxDegree) {
        this.maxDegree = maxDegree;
    }

    public String getMidDegree() {
        return midDegree;
    }

    public void setMidDegree(String midDegree) {
        this.midDegree = midDegree;
    }

    public List<MoodsBean> getMoodData() {
        return moodData;
    }

    public void setMoodData(List<MoodsBean> moodData) {
        this.moodData = moodData;
    }

    public String getMinDegree() {
        return minDegree;
    }

    public void setMinDegree(String minDegree) {
        this.minDegree = minDegree;
    }

    public long getDefaultMoodId() {
        return defaultMoodId;
    }

    public void setDefaultMoodId(long defaultMoodId) {
        this.defaultMoodId = defaultMoodId;
    }

    @Override
    public String toString() {
        // Lists every field except defaultMoodId; moodData prints through each MoodsBean's own
        // toString.
        return "FeelingDegreeBean{" +
                "tips='" + tips + '\'' +
                ", moodData=" + moodData +
                ", moodGif='" + moodGif + '\'' +
                ", minDegree='" + minDegree + '\'' +
                ", maxDegree='" + maxDegree + '\'' +
                ", midDegree='" + midDegree + '\'' +
                '}';
    }

    /**
     * One mood, with the range of degrees it spans given by startDegree and endDegree.
     */
    public static class MoodsBean implements JavaBean {
        private String name;
        private int startDegree;
        private int endDegree;
        private String emoji;
        /**
         * A long like defaultMoodId, so the default mood is the entry whose id equals that value.
         */
        private long id;
        private String brief;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStartDegree() {
            return startDegree;
        }

        public void setStartDegree(int startDegree) {
            this.startDegree = startDegree;
        }

        public int getEndDegree() {
            return endDegree;
        }

        public void setEndDegree(int endDegree) {
            this.endDegree = endDegree;
        }

        public String getEmoji() {
            return emoji;
        }

        public void setEmoji(String emoji) {
            this.emoji = emoji;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        @Override
        public String toString() {
            // Leaves out brief.
            return "MoodsBean{" +
                    "name='" + name + '\'' +
                    ", startDegree=" + startDegree +
                    ", endDegree=" + endDegree +
                    ", emoji='" + emoji + '\'' +
                    ", id=" + id +
                    '}';
        }
    }
}
