/*
 * Checks the template expression support once TemplateEngine has been initialised with the
 * application. It covers two things: the i18n function, looked up through SdkHelper and invoked
 * with a JSON object and arguments, and TemplateFunctions.resolveTemplate, which evaluates ${...}
 * text against that JSON. Each test initialises the engine itself before using either.
 */
package jsbridge;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.manager.SdkHelper;
import com.google.gson.internal.TemplateFunctions;

import engine.TemplateEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateFunctionTest {

    @Test
    public void i18nFunctionAnswersFromTheTemplateJson() throws Exception {
        TemplateEngine.getInstance().init(RuntimeEnvironment.getApplication());
        JSONObject json = new JSONObject("{\"i18n\":{\"zh\":{\"title\":\"拼音\"}},\"k\":\"title\",\"lang\":\"zh\",\"fb\":\"pinyin\"}");

        JsFunction i18n = SdkHelper.getFunction("i18n");

        // For "zh" the lookup finds "title" in the zh table. For "en" there is no table, so the
        // third argument, "pinyin", comes back instead.
        assertEquals("拼音", i18n.invoke(json, new Object[]{"title", "zh", "pinyin"}));
        assertEquals("pinyin", i18n.invoke(json, new Object[]{"title", "en", "pinyin"}));
        // A call that is the whole template gets the template's JSON too.
        assertEquals("拼音", TemplateFunctions.INSTANCE.resolveTemplate("${i18n(k, lang, fb)}", json));
    }

    @Test
    public void templateIsEvaluatedAgainstTheJson() throws Exception {
        TemplateEngine.getInstance().init(RuntimeEnvironment.getApplication());
        JSONObject json = new JSONObject("{\"ad\":{\"price\":6,\"tags\":[\"a\",\"new\"]}}");

        // Here price is 6, so 6 * 2 = 12 > 10, and tags[1] is "new", not null; the ternary
        // therefore gives 1, returned as the string "1". Text with no ${} comes back unchanged.
        assertEquals("1", TemplateFunctions.INSTANCE.resolveTemplate("${ad.price * 2 > 10 && ad.tags[1] != null ? 1 : 0}", json));
        assertEquals("plain", TemplateFunctions.INSTANCE.resolveTemplate("plain", json));
    }
}
