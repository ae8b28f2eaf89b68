/*
 * The app is read from the nested application object, which stays null when the reply lacks it.
 */
package com.unicom.centre.market.been;

/**
 * 描述：常用应用的一项，应用在application中
 */
public class CommonBeen {

    private Clients application;

    public Clients getApplication() {
        return application;
    }

    public void setApplication(Clients application) {
        this.application = application;
    }
}
