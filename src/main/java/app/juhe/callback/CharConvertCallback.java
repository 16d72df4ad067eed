package app.juhe.callback;

import stark.common.apis.juhe.bean.JhCharConvertBean;
import stark.common.basic.retrofit.BaseApi;
import stark.common.basic.retrofit.IReqRetCallback;

/**
 * Passes only the converted string to the listener instead of the whole bean.
 */
public class CharConvertCallback implements BaseApi.IObserverCallback {
    
    public final IReqRetCallback listener;

    public CharConvertCallback(IReqRetCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String apiMsg, Object data) {
        JhCharConvertBean bean = (JhCharConvertBean) data;
        IReqRetCallback callback = listener;
        // With no listener, the result is dropped without error.
        if (callback != null) {
            // A null bean gives the listener null text, but the success flag and message still
            // arrive.
            callback.onResult(success, apiMsg, bean == null ? null : bean.outstr);
        }
    }
}
