/*
 * Relays an observer result, with the listener fixed at construction, to
 * JuheResultDispatcher.dispatch.
 */
package app.juhe.callback;

import stark.common.basic.retrofit.IReqRetCallback;
import stark.common.apis.juhe.bean.JhComRetBean;
import stark.common.basic.retrofit.BaseApi;

public class ComRetRelayEight implements BaseApi.IObserverCallback {
    
    public final IReqRetCallback listener;

    public ComRetRelayEight(IReqRetCallback listener) {
        this.listener = listener;
    }

    /**
     * Raw interface type, so the payload arrives as Object.
     */
    @Override
    public void onResult(boolean success, String apiMsg, Object objList) {
        // Null casts through; any non-JhComRetBean payload throws ClassCastException.
        JuheResultDispatcher.dispatch(success, apiMsg, (JhComRetBean) objList, listener);
    }
}
