/*
 * Holds the master's task data: apprentice and receipt counts and states, and the task rows. The
 * setters on TaskList change only the completion state and the button text, so a row can be
 * updated in place once its task is claimed.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class InviteMyMasterResponseEntity {
    public int apprentice_num;
    public int apprentice_state;
    public int receive_num;
    public int receive_state;
    public java.util.List<TaskList> row;

    public static class TaskList {
        public int level;
        public int task_type;
        /**
         * Only the value 1 is marked; what other values mean is not defined here.
         */
        public int complete_state;//1 已完成
        public String complete_num;
        public String title;
        public String sub_title;
        public String receive_show_money;
        public String but_txt;

        public void setComplete_state(int complete_state) {
            this.complete_state = complete_state;
        }

        public void setBut_txt(String but_txt) {
            this.but_txt = but_txt;
        }
    }
}
