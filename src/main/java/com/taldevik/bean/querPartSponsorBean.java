package com.taldevik.bean;

import java.util.List;

/**
 * Reply of sponsor/queryPartSponsor.do: one of the member's sponsorship requests, flat at the top
 * level, with the members who answered it under list.
 */
public class querPartSponsorBean {

    private String subject;
    private String createtime;
    private String demand;
    private List<ListBean> list;

    public String getSubject() {
        return subject;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDemand() {
        return demand;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One member who answered the request. */
    public static class ListBean {
        /** Id of the answer, used to accept or reject it. */
        private int id;
        private String memname;
        private String pic;
        /** Mobile number, also the chat user name. */
        private String mobile;

        public int getId() {
            return id;
        }

        public String getMemname() {
            return memname;
        }

        public String getPic() {
            return pic;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
