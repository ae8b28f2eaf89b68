/*
 * Holds the app square list parsed from a server response as three nested levels: categories, each
 * with groups, each with the Clients apps shown under it. All fields are plain getters and
 * setters, so any level may be null when the response lacks it.
 */
package com.unicom.tianmaxing.ui.bean;

import com.unicom.centre.market.been.Clients;

import java.util.List;

/**
 * 描述：应用广场列表：分类result，每个分类下有分组children，分组下有应用clients
 */
public class AllApp_Bean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A top-level category; its classifyName is the heading and children holds the groups below
     * it.
     */
    public static class ResultBean {

        private String classifyName;
        private List<ChildrenBean> children;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A group inside a category; it reuses the name classifyName for its own title.
         */
        public static class ChildrenBean {

            private String classifyName;
            private List<Clients> clients;

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public List<Clients> getClients() {
                return clients;
            }

            public void setClients(List<Clients> clients) {
                this.clients = clients;
            }
        }
    }
}
