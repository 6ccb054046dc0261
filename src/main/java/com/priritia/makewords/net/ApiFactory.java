/*
 * Lazily creates one shared MwApi client for the server base path under a lock and returns that
 * same instance to every caller.
 */
package com.priritia.makewords.net;

public class ApiFactory {
    static MwApi mwApi;
    protected static final Object monitor = new Object();
    public static MwApi getMwApi() {
        synchronized(monitor) {
            if(mwApi==null) {
                mwApi = new ApiRetrofit<>(MwApi.class,"https://www.server.example/makewordsserver/").getApi();
            }
            return mwApi;
        }
    }


}
