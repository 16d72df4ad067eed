/*
 * Captures the List<StkResBean> generic type so Gson can parse stored resource lists.
 */
package app.adapter;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import stark.common.bean.StkResBean;

public class ResListTypeToken extends TypeToken<List<StkResBean>> {
}
