/*
 * Builds expression trees from flat token lists with ExpressionParser.buildTree and evaluates them
 * against one JSON object. It checks operator precedence, path lookup, comparison with null, calls
 * through the SdkHelper.functions registry and the rejection of two adjacent operators. The eval
 * helper turns each argument into a node, and the tree reads its data from the map entry
 * default_key.
 */
package app.expr.parse;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.manager.SdkHelper;
import com.bytedance.adsdk.ud.ud.gg.fu;

import java.util.ArrayList;
import java.util.Map;

import app.expr.node.ExprNode;
import app.expr.node.KeywordNode;
import app.expr.node.MethodCallNode;
import app.expr.node.NumberNode;
import app.expr.node.VariableNode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpressionParserTest {

    /**
     * user.level is 3, user.scores is [4,5], vip is false and price is 7.5; every expected value
     * below is worked from these.
     */
    private static final String JSON =
            "{\"user\":{\"level\":3,\"scores\":[4,5]},\"vip\":false,\"price\":7.5}";

    /** Tokens: names are paths, digits numbers, fu values operators, nodes as they are. */
    private static Object eval(Object... parts) throws Exception {
        ArrayList<ExprNode> tokens = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof ExprNode) {
                tokens.add((ExprNode) part);
            } else if (part instanceof fu) {
                // The test marks operator tokens with 1 and path tokens with 0 as the first
                // VariableNode argument. A string whose first character is a digit becomes a
                // number literal instead.
                tokens.add(new VariableNode(1, part));
            } else if (Character.isDigit(((String) part).charAt(0))) {
                tokens.add(new NumberNode((String) part));
            } else {
                tokens.add(new VariableNode(0, part));
            }
        }
        ExprNode tree = ExpressionParser.buildTree(tokens, "expr", 4);
        return tree.evaluate(Map.of("default_key", new JSONObject(JSON)));
    }

    @Test
    public void treesEvaluateAgainstTheJson() throws Exception {
        // Paths and arithmetic, * before +.
        assertEquals(13, eval("user.scores[1]", fu.MULTI, "2", fu.PLUS, "3"));
        // The line above gives 5 * 2 + 3 = 13. Here 7.5 % 2 = 1.5, then 1.5 - 0.5 + 0.5 = 1.5,
        // worked left to right.
        assertEquals(1.5, eval("price", fu.MOD, "2", fu.MINUS, "0.5", fu.PLUS, "0.5"));
        // Comparisons, && before ||.
        assertEquals(true, eval("user.level", fu.GT_EQ, "3", fu.DOUBLE_AMP, "vip", fu.DOUBLE_BAR, "price", fu.LT, "8"));
        assertEquals(false, eval("user.level", fu.NOT_EQ, "3", fu.DOUBLE_BAR, "price", fu.LT_EQ, "7"));
        // Ternary after the binary operators.
        assertEquals(2, eval("user.level", fu.EQ, "4", fu.QUESTION, "1", fu.COLON, "2"));
        assertEquals(true, eval(new KeywordNode("null"), fu.EQ, "missing.key"));

        // A call through the function registry, with the JSON and the argument values.
        SdkHelper.functions.put("level", (json, args) -> json.optJSONObject("user").optInt("level") * (Integer) args[0]);
        MethodCallNode call = new MethodCallNode("level");
        call.arguments = new ExprNode[]{new NumberNode("10")};
        assertEquals(31, eval(call, fu.PLUS, "1"));
        assertEquals("level(1,a.b)", withArgs("level", new NumberNode("1"), new VariableNode(0, "a.b")));
    }

    private static String withArgs(String name, ExprNode... args) {
        MethodCallNode call = new MethodCallNode(name);
        call.arguments = args;
        return call.toExpressionString();
    }

    @Test(expected = IllegalArgumentException.class)
    public void twoOperatorsInARowAreRejected() throws Exception {
        eval("1", fu.PLUS, fu.MULTI, "2");
    }
}
