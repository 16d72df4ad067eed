package app.juhe.callback;

import java.util.List;

import stark.common.apis.juhe.bean.JhJokeBean;

// Subclass that carries the List<JhJokeBean> type argument.
public class JokeListTypeToken extends com.google.gson.reflect.TypeToken<List<JhJokeBean>> {
    /**
     * Implicitly calls the no-argument constructor of TypeToken.
     */
    public JokeListTypeToken() {
    }
}
