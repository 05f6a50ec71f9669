/*
 * Evaluates an arithmetic string by recursive descent over one Parser that holds the text and a
 * shared cursor, pos. expression handles + and -, term handles * and /, factor handles signs and
 * parentheses, and number reads a literal; each level calls the next, so * and / bind tighter and
 * operators of one level group left to right. Whitespace is stripped first, and conversion rejects
 * the input if characters remain after the top-level expression.
 */
package com.solrodor.easyclientaa.utils;

/**
 * 计算利息公式（替换 $amount$ 等占位符之后的算式）：数字（可带小数和 1.0E-4 这样的指数）、+ - * /、括号、负号。
 * 算式不合法时抛 IllegalArgumentException。
 */
public class Calculator {

    public static double conversion(String expression) {
        if (expression == null) throw new IllegalArgumentException("empty expression");
        Parser p = new Parser(expression.replaceAll("\\s+", ""));
        double value = p.expression();
        // Without this check trailing text would be ignored, e.g. "2)3" stops at ')' after reading
        // 2, leaving pos at 1 of 3, so it throws.
        if (p.pos != p.s.length()) {
            throw new IllegalArgumentException("bad expression: " + expression);
        }
        return value;
    }

    private static class Parser {
        final String s;
        int pos;

        Parser(String s) {
            this.s = s;
        }

        double expression() {
            double v = term();
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '+') {
                    pos++;
                    v += term();
                } else if (c == '-') {
                    pos++;
                    v -= term();
                } else {
                    break;
                }
            }
            return v;
        }

        double term() {
            double v = factor();
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '*') {
                    pos++;
                    v *= factor();
                } else if (c == '/') {
                    pos++;
                    // Plain double division: dividing by zero yields Infinity or NaN, not an
                    // exception.
                    v /= factor();
                } else {
                    break;
                }
            }
            return v;
        }

        double factor() {
            if (pos >= s.length()) throw new IllegalArgumentException("bad expression: " + s);
            char c = s.charAt(pos);
            // Unary signs recurse, so "--2" is 2 and "2*-3" is -6.
            if (c == '-') {
                pos++;
                return -factor();
            }
            if (c == '+') {
                pos++;
                return factor();
            }
            if (c == '(') {
                pos++;
                double v = expression();
                if (pos >= s.length() || s.charAt(pos) != ')') {
                    throw new IllegalArgumentException("missing ')': " + s);
                }
                pos++;
                return v;
            }
            return number();
        }

        double number() {
            int start = pos;
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
            // An exponent is read only after at least one mantissa character, e.g. "1.0E-4" is
            // taken whole; if no digits follow E the cursor returns to mark, so "2E" reads 2 and
            // leaves E for conversion to reject.
            if (pos < s.length() && pos > start && (s.charAt(pos) == 'E' || s.charAt(pos) == 'e')) {
                int mark = pos;
                pos++;
                if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) pos++;
                int digits = pos;
                while (pos < s.length() && Character.isDigit(s.charAt(pos))) pos++;
                if (pos == digits) pos = mark;
            }
            if (pos == start) throw new IllegalArgumentException("number expected at " + start + ": " + s);
            // A lone "." or "1.2.3" passes the scan and makes parseDouble throw
            // NumberFormatException, which is itself an IllegalArgumentException.
            return Double.parseDouble(s.substring(start, pos));
        }
    }
}
