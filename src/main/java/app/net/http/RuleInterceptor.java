package app.net.http;

import app.net.json.JsonMapper;
import e.i.a.a.b0;
import e.i.a.a.d0;
import e.i.a.a.f0;
import e.i.a.a.g0;
import e.i.a.a.v;
import e.i.a.a.w;
import e.i.a.a.x;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets registered rules answer a request locally. When none answers, the request continues down
 * the chain.
 */
public class RuleInterceptor implements w{

    public interface Rule {
        f0 intercept(w.a chain);
    }

    private List<Rule> rules = new ArrayList<>();

    @Override
    public f0 a(w.a chain) throws IOException {
        if(rules.size() != 0)
        for(int i = rules.size()-1;i>=0;i--){
            Rule item = rules.get(i);
            f0 i1 = null;
            if (null != (i1 = item.intercept(chain))) {
                return i1;
            }
        }
        return chain.e(chain.request());
    }

    public RuleInterceptor addRule(Rule rule){
        if(null ==rule)return this;
        // An equal rule already present is ignored and keeps its original position.
        if(!rules.contains(rule)){
            rules.add(rule);
        }
        return this;
    }

    public RuleInterceptor clearRules(){
        rules.clear();
        return this;
    }

    public RuleInterceptor removeRule(Rule rule){
        if(null == rule)return this;
        if(rules.contains(rule))
            rules.remove(rule);
        return this;
    }

    /**
     * Rule that answers matching requests with a canned response. It first checks matchesRequest,
     * then matchesHost with url.p(), then whether url.p() ends with getPathSuffix().
     */
    public static abstract class MockRule<T> implements Rule {

        @Override
        public f0 intercept(w.a chain) {
            d0 request = chain.request();
            v url = request.k();
            boolean found = matchesRequest(url, request);
            if(!found){
                found = matchesHost(request.k().p());
            }
            if(!found){
                String suffix1 = getPathSuffix();
                // A null or empty suffix never matches.
                found = suffix1 != null && !suffix1.equals("")
                        && url.p().endsWith(suffix1);

            }

            if(found){
                // get return value
                f0 result = buildResponse(request);
                // Precedence is buildResponse, then a 200 "ok" HTTP/1.1 response carrying
                // buildBody, then buildValue as JSON.
                if(result == null){
                    f0.a builder = new f0.a().n(b0.HTTP_1_1)
                            .g(200)
                            .k("ok")
                            .q(request);
                    g0 body = buildBody(request);
                    if(body == null){
                        JsonMapper convert = new JsonMapper();
                        String json;
                        T value = buildValue(request);
                        // A String value is sent unchanged instead of passing through the JSON
                        // mapper.
                        if(value instanceof String){
                            json = (String)value;
                        }else
                            json = convert.toJson(value);
                        body = g0.i(x.m, json);
                    }

                    result = builder.d(body)
                            .e();
                }
                return result;
            }
            return null;
        }

        /**
         * Called only when buildResponse and buildBody both return null.
         */
        public abstract T buildValue(d0 request);
        public boolean matchesRequest(v url, d0 request){
            return false;
        }
        public boolean matchesHost(String host){
            return false;
        }

        public abstract String getPathSuffix();
        public f0 buildResponse(d0 request){return null;}
        public g0 buildBody(d0 request) {return null;}
    }
}
