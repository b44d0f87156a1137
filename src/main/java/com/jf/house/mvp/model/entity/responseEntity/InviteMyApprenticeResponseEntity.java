/*
 * Holds one page of the apprentice list: counts and states for apprentices and receipts, the last
 * page number, and the apprentices. canLoadMore is set by the caller and not by the answer. Each
 * ApprenticesUser also holds two local flags, isExpand for showing its task rows and isSetData for
 * rows already filled. Its task rows reuse the TaskList type from InviteMyMasterResponseEntity, so
 * both screens share one row shape.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

public class InviteMyApprenticeResponseEntity {
    public int apprentice_num;
    public int apprentice_state;
    public int receive_num;
    public int receive_state;
    public int last_page;
    public List<ApprenticesUser> list;
    /**
     * Has a setter, unlike the answer fields, so code can mark whether another page exists.
     */
    public boolean canLoadMore;//本地: 是否还有下一页

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public static class ApprenticesUser {
        public long uid;
        public String avatar;
        public String nick_name;
        public String last_login;
        public String amount;
        public int apprentice_state;
        public List<InviteMyMasterResponseEntity.TaskList> row;
        public boolean isExpand;//本地: 任务列表是否展开
        public boolean isSetData;//本地: 任务列表是否已填充

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setSetData(boolean setData) {
            isSetData = setData;
        }

        /**
         * The state and amount setters let an apprentice row be updated in place after a reward is
         * claimed.
         */
        public void setApprentice_state(int apprentice_state) {
            this.apprentice_state = apprentice_state;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
