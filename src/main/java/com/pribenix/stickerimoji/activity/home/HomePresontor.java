/*
 * Actions that HomeImpl carries out for the home screen: the install request and the install-click
 * request.
 */
package com.pribenix.stickerimoji.activity.home;

public interface HomePresontor {

    void appInstallWebService(String urltype);

   void installclick();


}
