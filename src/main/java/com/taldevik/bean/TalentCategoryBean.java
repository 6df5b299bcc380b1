package com.taldevik.bean;

import java.util.List;

/**
 * Reply of talent/quaryAllTalentType.do as used by the publish screen: the talent categories
 * under baseList, one of which is picked.
 */
public class TalentCategoryBean {

    private List<BaseListBean> baseList;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public static class BaseListBean {
        private int id;
        private String name;
        /** Set by the publish screen for the picked category; not part of the reply. */
        public boolean isselect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
