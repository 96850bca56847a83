package app.net.http;

import okhttp3.Call;
import okhttp3.HttpUrl;

public class SimpleRequest extends BaseRequest<SimpleRequest>
{

    public SimpleRequest(HttpClient client, String url, String tag)
    {
        super(client, url, tag);
    }

    @Override
    protected Call createCall()
    {
        // The TextValue tag is built from the URL and the tag here, so it is fixed when the
        // call is created.
        HttpUrl url = getRequest().getUrl();
        requestBuilder.url(url)
                .method(this.method, body)
                .tag(TextValue.class, new TextValue(
                        client.getConfig().getTagFactory().createTag(url, tag)));
        return client.getCallFactory().newCall(requestBuilder.build());
    }
}
