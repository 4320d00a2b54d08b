/*
 * Builds a Creation from a template looked up by name in the registry, pairing it with a fresh
 * TemplateConfig and the name.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpq;

import org.json.JSONObject;

public final class LookupCreator implements Creator<Template, TemplateConfig> {
    public final TemplateRegistry templateRegistry;

    public LookupCreator(TemplateRegistry templateRegistry) {
        this.templateRegistry = templateRegistry;
    }

    @Override
    public final Creation<Template, TemplateConfig> create(String str, JSONObject jSONObject) throws zzdpq {
        Template template = this.templateRegistry.get(str);
        // An unknown name returns null rather than throwing, so callers must check the result.
        if (template == null) {
            return null;
        }
        TemplateConfig config = new TemplateConfig();
        return new Creation<>(template, config, str);
    }
}
