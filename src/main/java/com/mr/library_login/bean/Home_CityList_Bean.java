package com.mr.library_login.bean;

import java.util.List;

/**
 * The city list, e.g. {"code":0,"list":[{"pid":"1001","name":"…","index":1}]}. The first city's pid
 * is kept as CITY_NUM.
 */
public class Home_CityList_Bean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * City id, a string such as "1001".
         */
        private String pid;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * A city as the city picker shows it: its pid, its name, and index 1 for the highlighted one.
         */
        public static class CityListBean {

            private String pid;
            private String name;
            private int index;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }
        }
    }
}
