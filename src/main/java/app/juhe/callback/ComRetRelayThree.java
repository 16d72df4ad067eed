package app.juhe.callback;

import api.ResultCallback;
import stark.common.apis.juhe.bean.JhComRetBean;
import stark.common.basic.retrofit.BaseApi;

public class ComRetRelayThree implements BaseApi.IObserverCallback {
    
    public final ResultCallback listener;

    public ComRetRelayThree(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String apiMsg, Object objList) {
        // The cast throws ClassCastException if the payload is not a JhComRetBean; a null payload
        // passes through the cast as null.
        JuheResultDispatcher.dispatch(success, apiMsg, (JhComRetBean) objList, listener);
    }
}
