package app.net.http;

import e.i.a.a.e_2;
import e.i.a.a.v;

public class SimpleRequest extends BaseRequest<SimpleRequest>
{

    public SimpleRequest(HttpClient client, String url, String tag)
    {
        super(client, url, tag);
    }

    @Override
    protected e_2 createCall()
    {
        // The TextValue tag is built from the URL and helper.q() here, so it is fixed when the
        // call is created.
        v url = getRequest().getUrl();
        helper.r(url)
                .j(this.mode, null)
                .o(TextValue.class, new TextValue(
                        client.getConfig().getTagFactory().createTag(url, helper.q())));
        return client.getCallFactory().a(helper.b());
    }
}
