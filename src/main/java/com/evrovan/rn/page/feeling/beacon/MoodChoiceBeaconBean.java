/*
 * Report event for a mood choice. The base class receives the event name mg_choice, and the chosen
 * tab and mood id are set through chained setters that return this.
 */
package com.evrovan.rn.page.feeling.beacon;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;

public class MoodChoiceBeaconBean extends BaseBeaconBean {
    @SerializedName("choice_tab")
    private String choiceTab;

    @SerializedName("mood_id")
    private String moodId;

    public MoodChoiceBeaconBean() {
        super("mg_choice");
    }

    /**
     * A factory that starts the setter chain, for example
     * create().setChoiceTab(tab).setMoodId(id).
     */
    public static MoodChoiceBeaconBean create() {
        return new MoodChoiceBeaconBean();
    }

    public MoodChoiceBeaconBean setChoiceTab(String choiceTab) {
        this.choiceTab = choiceTab;
        return this;
    }

    public MoodChoiceBeaconBean setMoodId(String moodId) {
        this.moodId = moodId;
        return this;
    }

}
