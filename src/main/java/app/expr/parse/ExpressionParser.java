/*
 * Turns a flat token list into one ExprNode tree. buildTree rejects tokens whose type passes gg.i,
 * then runs five passes over a deque, from priority 5 down to 1. Each pass folds every operator
 * whose ud() equals that priority, together with its two neighbours, into a BinaryExpression. A
 * last pass builds TernaryNode from question-colon runs, and exactly one node must remain.
 * isTruthy separately maps an evaluated value to a boolean.
 */
package app.expr.parse;

import com.bytedance.adsdk.ud.ud.gg.fu;
import com.bytedance.adsdk.ud.ud.gg.gg;

import java.util.AbstractList;
import java.util.Deque;
import java.util.LinkedList;

import app.expr.node.ExprNode;
import app.expr.node.BinaryExpression;
import app.expr.node.ComparisonNode;
import app.expr.node.DivisionNode;
import app.expr.node.EqualityNode;
import app.expr.node.LogicalNode;
import app.expr.node.ModNode;
import app.expr.node.TernaryNode;
import app.expr.node.AddNode;
import app.expr.node.GreaterEqualNode;
import app.expr.node.LessNode;
import app.expr.node.MultiplyNode;
import app.expr.node.SubtractNode;

public final class ExpressionParser {

    /**
     * Errors about the input carry expr.substring(0, index) as the message, which is the
     * expression text before index; index must lie within 0..expr.length() or substring itself
     * throws.
     */
    public static ExprNode buildTree(final AbstractList<? extends ExprNode> tokens, final String expr, final int index) {
        for (ExprNode token : tokens) {
            if (gg.i(token.getResultType())) {
                throw new IllegalArgumentException(expr.substring(0, index));
            }
        }
        Deque<ExprNode> stack = new LinkedList<>(tokens);
        // 按优先级从高到低依次合并二元运算
        for (int priority = 5; priority > 0; priority--) {
            Deque<ExprNode> next = new LinkedList<>();
            for (ExprNode token : stack) {
                // When the queue ends in an operator of the current priority, the incoming token
                // becomes its right operand and the node before the operator its left. The merged
                // node goes back on the queue and becomes the next left operand, so same-priority
                // chains fold leftwards: a - b - c becomes (a - b) - c.
                if (!next.isEmpty() && fu.i(next.peekLast().getResultType())
                        && ((fu) next.peekLast().getResultType()).ud() == priority) {
                    ExprNode operator = next.pollLast();
                    ExprNode leftOperand = next.pollLast();
                    // An operand whose own type also passes fu.i is rejected with the same input
                    // message.
                    if (fu.i(leftOperand.getResultType()) || fu.i(token.getResultType())) {
                        throw new IllegalArgumentException(expr.substring(0, index));
                    }
                    BinaryExpression expressionToken;
                    switch ((fu) operator.getResultType()) {
                        case MINUS:
                            expressionToken = new SubtractNode();
                            break;
                        case PLUS:
                            expressionToken = new AddNode();
                            break;
                        case DIVISION:
                            expressionToken = new DivisionNode();
                            break;
                        case MULTI:
                            expressionToken = new MultiplyNode();
                            break;
                        case MOD:
                            expressionToken = new ModNode();
                            break;
                        case EQ:
                            expressionToken = new EqualityNode(0);
                            break;
                        case NOT_EQ:
                            expressionToken = new ComparisonNode(1);
                            break;
                        case GT:
                            expressionToken = new ComparisonNode(0);
                            break;
                        case LT:
                            expressionToken = new LessNode();
                            break;
                        case GT_EQ:
                            expressionToken = new GreaterEqualNode();
                            break;
                        case LT_EQ:
                            expressionToken = new EqualityNode(1);
                            break;
                        case DOUBLE_AMP:
                            expressionToken = new LogicalNode(1);
                            break;
                        case DOUBLE_BAR:
                            expressionToken = new LogicalNode(0);
                            break;
                        // A fu constant not listed above that reaches this priority stops parsing,
                        // with its toString text as the message.
                        default:
                            throw new UnsupportedOperationException(operator.getResultType().toString());
                    }
                    expressionToken.left = leftOperand;
                    expressionToken.right = token;
                    next.addLast(expressionToken);
                } else {
                    next.addLast(token);
                }
            }
            stack = next;
        }
        // 合并三元运算 a ? b : c
        Deque<ExprNode> next = new LinkedList<>();
        for (ExprNode token : stack) {
            // A colon at the tail means the queue ends with condition, question mark, ifTrue and
            // colon, and the incoming token is ifFalse; they are popped in reverse. Tracing a ? b
            // : c ? d : e, the first three operands fold when c arrives, so the result nests as (a
            // ? b : c) ? d : e.
            if (!next.isEmpty() && next.peekLast().getResultType() == fu.COLON) {
                next.pollLast();
                ExprNode expToken = next.pollLast();
                // Anything other than a question mark two places before the colon aborts with
                // IllegalStateException.
                if (next.pollLast().getResultType() != fu.QUESTION) {
                    throw new IllegalStateException();
                }
                ExprNode stmtToken = next.pollLast();
                TernaryNode ternaryToken = new TernaryNode();
                ternaryToken.condition = stmtToken;
                ternaryToken.ifTrue = expToken;
                ternaryToken.ifFalse = token;
                next.addLast(ternaryToken);
            } else {
                next.addLast(token);
            }
        }
        // Leftover nodes, such as two operands with no operator between them, end in
        // IllegalStateException.
        if (next.size() == 1) {
            return next.getFirst();
        }
        throw new IllegalStateException();
    }

    /**
     * Returns false for null, for Boolean false and for any Number whose float value is below
     * zero; everything else is true, so 0 and 0.5 count as true while -1 counts as false.
     */
    public static boolean isTruthy(Object exp) {
        if (exp == null) {
            return false;
        }
        if (exp instanceof Boolean && !((boolean) exp)) {
            return false;
        }
        return !(exp instanceof Number) || !(((Number) exp).floatValue() < 0);
    }

}
