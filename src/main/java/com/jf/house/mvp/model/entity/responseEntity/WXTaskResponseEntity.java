/*
 * Holds task progress: total and done counts, split by video and game, a tips string, and two
 * lists of nested entries, one for received money and one for done items.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.io.Serializable;
import java.util.List;

public class WXTaskResponseEntity implements Serializable {

    public int is_task_new;
    public String tips;
    public int total_num;
    public int done_num;
    public int video_done;
    public int game_done;
    public int video_total;
    public int game_total;
    public boolean has_first;

    public List<DoneList> done_list;
    public List<ReceiveList> receive_list;

    public class ReceiveList {


        public  String nick_name;
        /**
         * money and date are Strings, so no numeric or date parsing happens in this class.
         */
        public String money;
        public String date;
        public String avatar;


    }

    public class DoneList {


        public  String adid;
        public String imgurl;



    }
}
