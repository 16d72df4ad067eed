/*
 * Adapts a character-conversion API result for a generic request listener, passing on the success
 * flag and message but only the bean's outstr text.
 */
package app.juhe.callback;

import stark.common.apis.juhe.bean.JhCharConvertBean;
import stark.common.basic.retrofit.BaseApi;
import stark.common.basic.retrofit.IReqRetCallback;

public class CharConvertCallback implements BaseApi.IObserverCallback<JhCharConvertBean> {
    
    public final IReqRetCallback listener;

    public CharConvertCallback(IReqRetCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String apiMsg, JhCharConvertBean bean) {
        // With no listener the result is dropped; a missing bean forwards null text.
        if (listener != null) {
            listener.onResult(success, apiMsg, bean == null ? null : bean.outstr);
        }
    }
}
