package com.cisco.sfp.common.model.samples;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.VectorMedia;
import com.cisco.sfp.common.model.impl.BitmapMediaImpl;
import com.cisco.sfp.common.model.impl.ProgressImpl;
import com.cisco.sfp.common.model.impl.VectorMediaImpl;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.navigation.KeyMapper;
import com.google.a.f;
import com.google.a.g;
import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.n;
import com.google.a.o;
import com.google.a.q;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

abstract public class GsonBuilder {
    protected final g builder = new g();

    public GsonBuilder() {
        builder.a(Date.class, new DateCodec());

        builder.a(Media.class, new CodecSelector(new CodecSelector.Mapping[]{
                new CodecSelector.Mapping("bitmap", BitmapMediaImpl.class),
                new CodecSelector.Mapping("vector", VectorMediaImpl.class)
        }));

        builder.a(Map.class, new ActionMapCodec());

        builder.a(Progress.class, new SimpleCodec(ProgressImpl.class));
        builder.a(BitmapMedia.class, new SimpleCodec(BitmapMediaImpl.class));
        builder.a(VectorMedia.class, new SimpleCodec(VectorMediaImpl.class));
    }

    public void setPrettyPrinting() {
        builder.a();
    }

    public f create() {
        return builder.b();
    }

    protected abstract Action createAction(String type, String path);

    /**
     * Reads an action map whose values are encoded as "type;params".
     */
    private class ActionMapCodec implements k<Map<ActionInput, Action>> {
        @Override
        public Map<ActionInput, Action> deserialize(l json,
                                                    Type type, j context) {
            if (json.j()) {
                return null;
            } else {
                o actionsJson = json.k();
                Map<ActionInput, Action> actionMap = new HashMap<>();
                for (Map.Entry<String, l> entry : actionsJson.o()) {
                    ActionInput actionInput = KeyMapper.ACTIONS.get(entry.getKey());
                    StringTokenizer tokenizer = new StringTokenizer(entry.getValue().b(), ";");
                    String actionType = tokenizer.nextToken();
                    String params = tokenizer.nextToken();
                    actionMap.put(actionInput, createAction(actionType, params));
                }
                return actionMap;
            }
        }
    }

    static class DateCodec implements k<Date>, s<Date> {
        @Override
        public l serialize(Date src, Type typeOfSrc,
                                       r context) {
            return src != null ? new q(src.getTime()) : n.a;
        }

        @Override
        public Date deserialize(l json,
                                Type typeOfT, j context) {
            return json.j() ? null : new Date(json.d());
        }
    }
}
