/*
 * Carries one home-page column: its name and its apps, where each app sits one level down in a
 * wrapper object rather than in the list itself.
 */
package com.unicom.tianmaxing.ui.bean;

import com.unicom.centre.market.been.Clients;

import java.util.List;

/**
 * 描述：首页栏目（新锋榜）：栏目名nameCn与其应用，应用在clients[].application中
 */
public class Home_NewFL_Bean {

    private String nameCn;
    private List<ClientsBean> clients;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public List<ClientsBean> getClients() {
        return clients;
    }

    public void setClients(List<ClientsBean> clients) {
        this.clients = clients;
    }

    /**
     * Wrapper of one list entry; callers take the app with getApplication(), which may be null.
     */
    public static class ClientsBean {

        private Clients application;

        public Clients getApplication() {
            return application;
        }

        public void setApplication(Clients application) {
            this.application = application;
        }
    }
}
