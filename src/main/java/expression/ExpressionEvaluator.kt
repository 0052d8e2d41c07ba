/*
 * All helpers share the one cursor pos, which evaluate resets before each run, so every call
 * re-parses the whole text. An instance must not be evaluated from two threads at once. parse and
 * readName call each other recursively: a parenthesis or call argument starts a nested parse that
 * stops at ')' or ',' without consuming it. The caller then consumes that character through
 * expect. Every syntax error is an IllegalArgumentException whose message is the text up to the
 * failing point.
 */
package expression

import app.expr.node.ExprNode
import app.expr.parse.ExpressionParser
import app.expr.node.KeywordNode
import app.expr.node.MethodCallNode
import app.expr.node.NumberNode
import app.expr.node.VariableNode
import com.bytedance.adsdk.ud.ud.gg.fu
import org.json.JSONObject

/**
 * Evaluates one template expression against a JSON object: the text is split into tokens
 * (numbers, true/false/null, dotted paths such as a.b[2].c, calls f(x, y), parentheses and the
 * operators of [fu]), each parenthesised part and argument is folded by
 * [ExpressionParser.buildTree], and the tree is evaluated with the JSON as "default_key".
 */
class ExpressionEvaluator(private val expression: String) {
    private var pos = 0

    fun evaluate(json: JSONObject): Any? {
        pos = 0
        val tree = parse()
        // A top-level parse also stops at ')' or ',', so for example "1)" leaves pos at 1 of 2 and
        // the text "1" is reported.
        if (pos < expression.length) {
            throw IllegalArgumentException(expression.substring(0, pos))
        }
        return tree.evaluate(hashMapOf("default_key" to json))
    }

    /** Tokens up to the end, a closing parenthesis or a comma, folded into one tree. */
    private fun parse(): ExprNode {
        val tokens = ArrayList<ExprNode>()
        while (true) {
            skipSpaces()
            if (pos >= expression.length) break
            val c = expression[pos]
            if (c == ')' || c == ',') break
            when {
                c == '(' -> {
                    pos++
                    val inner = parse()
                    expect(')')
                    tokens.add(inner)
                }
                // '-' begins a number only when a digit follows and either no token precedes it or
                // the last token passes fu.i. For example, "-3" at the start becomes one number
                // token; otherwise '-' goes to readOperator.
                c.isDigit() || (c == '-' && startsOperand(tokens) && nextIsDigit()) -> tokens.add(readNumber())
                c.isLetter() || c == '_' -> tokens.add(readName())
                else -> tokens.add(VariableNode(1, readOperator()))
            }
        }
        return ExpressionParser.buildTree(tokens, expression, pos)
    }

    private fun startsOperand(tokens: List<ExprNode>): Boolean =
        tokens.isEmpty() || fu.i(tokens[tokens.size - 1].resultType)

    private fun nextIsDigit(): Boolean = pos + 1 < expression.length && expression[pos + 1].isDigit()

    private fun readNumber(): ExprNode {
        val start = pos
        // The first character is taken unchecked so that a leading '-' stays in the number; for
        // example, "-2.5+1" yields "-2.5".
        pos++
        while (pos < expression.length && (expression[pos].isDigit() || expression[pos] == '.')) pos++
        return NumberNode(expression.substring(start, pos))
    }

    private fun readName(): ExprNode {
        val start = pos
        while (pos < expression.length) {
            val c = expression[pos]
            // Dots and brackets are kept, so a path such as a.b[2].c reads as one name.
            if (c.isLetterOrDigit() || c == '_' || c == '.' || c == '[' || c == ']') pos++ else break
        }
        val name = expression.substring(start, pos)
        skipSpaces()
        if (pos < expression.length && expression[pos] == '(') {
            pos++
            val arguments = ArrayList<ExprNode>()
            skipSpaces()
            // f() gives a call with an empty argument array.
            if (pos < expression.length && expression[pos] == ')') {
                pos++
            } else {
                while (true) {
                    arguments.add(parse())
                    skipSpaces()
                    if (pos < expression.length && expression[pos] == ',') {
                        pos++
                    } else {
                        expect(')')
                        break
                    }
                }
            }
            val call = MethodCallNode(name)
            call.arguments = arguments.toTypedArray()
            return call
        }
        // Keywords match in any letter case, but the node keeps the text as written.
        return when (name.lowercase()) {
            "true", "false", "null" -> KeywordNode(name)
            else -> VariableNode(0, name)
        }
    }

    private fun readOperator(): fu {
        // Two-character operators first, so ">=" is not read as ">" then "=".
        for (op in fu.values().sortedByDescending { it.i().length }) {
            if (expression.startsWith(op.i(), pos)) {
                pos += op.i().length
                return op
            }
        }
        // No operator matched; the message includes the character that could not be read.
        throw IllegalArgumentException(expression.substring(0, pos + 1))
    }

    private fun expect(c: Char) {
        skipSpaces()
        if (pos >= expression.length || expression[pos] != c) {
            // minOf keeps the substring inside the text when the input ended before c.
            throw IllegalArgumentException(expression.substring(0, minOf(pos + 1, expression.length)))
        }
        pos++
    }

    private fun skipSpaces() {
        while (pos < expression.length && expression[pos].isWhitespace()) pos++
    }
}
