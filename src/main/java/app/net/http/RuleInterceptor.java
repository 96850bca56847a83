/*
 * Lets a list of rules answer requests before they reach the network. intercept tries the rules
 * from the most recently added to the first. It returns the first non-null Response and otherwise
 * proceeds down the chain. MockRule is a ready rule that fabricates a response for matching
 * requests, built from a full Response, a body, or a value serialised with JsonMapper.
 */
package app.net.http;

import app.net.json.JsonMapper;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RuleInterceptor implements Interceptor{

    public interface Rule {
        Response intercept(Interceptor.Chain chain);
    }

    /**
     * Rules are kept in insertion order, and intercept walks the list backwards, so a later rule
     * takes precedence over an earlier one that matches the same request.
     */
    private List<Rule> rules = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        if(rules.size() != 0)
        for(int i = rules.size()-1;i>=0;i--){
            Rule item = rules.get(i);
            Response response = null;
            if (null != (response = item.intercept(chain))) {
                return response;
            }
        }
        return chain.proceed(chain.request());
    }

    /**
     * Null is ignored, and a rule already present by equals is not added twice, so its position
     * stays where it was first added.
     */
    public RuleInterceptor addRule(Rule rule){
        if(null ==rule)return this;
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
     * then matchesHost with url.host(), then whether url.encodedPath() ends with getPathSuffix().
     */
    public static abstract class MockRule<T> implements Rule {

        /**
         * The default matchesRequest and matchesHost return false, and a null or empty suffix
         * never matches, so a subclass must override at least one of the three to match anything.
         * Returning null lets the next rule or the network handle the request.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) {
            Request request = chain.request();
            HttpUrl url = request.url();
            boolean found = matchesRequest(url, request);
            if(!found){
                found = matchesHost(request.url().host());
            }
            if(!found){
                String suffix = getPathSuffix();
                found = suffix != null && !suffix.equals("")
                        && url.encodedPath().endsWith(suffix);

            }

            if(found){
                // get return value
                Response result = buildResponse(request);
                // Priority order is buildResponse, then buildBody, then buildValue. The fallback
                // is an HTTP/1.1 200 "ok" response tied to the original request.
                if(result == null){
                    Response.Builder builder = new Response.Builder().protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("ok")
                            .request(request);
                    ResponseBody body = buildBody(request);
                    if(body == null){
                        JsonMapper convert = new JsonMapper();
                        String json;
                        T value = buildValue(request);
                        // A String value is sent as-is, assumed to be JSON already. Any other
                        // value, including null, goes through JsonMapper.toJson.
                        if(value instanceof String){
                            json = (String)value;
                        }else
                            json = convert.toJson(value);
                        body = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    }

                    result = builder.body(body)
                            .build();
                }
                return result;
            }
            return null;
        }

        public abstract T buildValue(Request request);
        public boolean matchesRequest(HttpUrl url, Request request){
            return false;
        }
        public boolean matchesHost(String host){
            return false;
        }

        public abstract String getPathSuffix();
        public Response buildResponse(Request request){return null;}
        public ResponseBody buildBody(Request request) {return null;}
    }
}
