// Stand-in for the outside MathEvaluator class (not served by any registry): a small
// working replacement with only the members Shikav calls. It evaluates the expressions
// that the constraints build: numbers (E-notation too), variables such as A.x, binary
// + - * /, unary minus, parentheses and the function sqr(x) = x*x.
import java.util.Hashtable;

public class MathEvaluator {
	private String expression;
	private Hashtable variables = new Hashtable();
	private int pos;

	public MathEvaluator() {
	}

	public MathEvaluator(String expression) {
		this.expression = expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void addVariable(String name, double value) {
		variables.put(name, Double.valueOf(value));
	}

	public Double getValue() {
		pos = 0;
		double value = sum();
		skipSpaces();
		if (pos < expression.length())
			throw new IllegalArgumentException("Unexpected '" + expression.charAt(pos) + "' in " + expression);
		return Double.valueOf(value);
	}

	private double sum() {
		double value = product();
		while (true) {
			if (eat('+'))
				value += product();
			else if (eat('-'))
				value -= product();
			else
				return value;
		}
	}

	private double product() {
		double value = unary();
		while (true) {
			if (eat('*'))
				value *= unary();
			else if (eat('/'))
				value /= unary();
			else
				return value;
		}
	}

	private double unary() {
		if (eat('-'))
			return -unary();
		if (eat('+'))
			return unary();
		if (eat('(')) {
			double value = sum();
			expect(')');
			return value;
		}
		int start = pos;
		char c = pos < expression.length() ? expression.charAt(pos) : ' ';
		if (Character.isDigit(c) || c == '.') {
			while (pos < expression.length() && (Character.isDigit(expression.charAt(pos)) || expression.charAt(pos) == '.'))
				pos++;
			if (pos < expression.length() && (expression.charAt(pos) == 'E' || expression.charAt(pos) == 'e')) {
				pos++;
				if (expression.charAt(pos) == '-' || expression.charAt(pos) == '+')
					pos++;
				while (pos < expression.length() && Character.isDigit(expression.charAt(pos)))
					pos++;
			}
			return Double.parseDouble(expression.substring(start, pos));
		}
		while (pos < expression.length() && (Character.isLetterOrDigit(expression.charAt(pos))
				|| expression.charAt(pos) == '_' || expression.charAt(pos) == '.'))
			pos++;
		String name = expression.substring(start, pos);
		if (name.equals("sqr") && eat('(')) {
			double value = sum();
			expect(')');
			return value * value;
		}
		Double value = (Double) variables.get(name);
		if (value == null)
			throw new IllegalArgumentException("Unknown variable '" + name + "' in " + expression);
		return value.doubleValue();
	}

	private boolean eat(char c) {
		skipSpaces();
		if (pos < expression.length() && expression.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(char c) {
		if (!eat(c))
			throw new IllegalArgumentException("Missing '" + c + "' in " + expression);
	}

	private void skipSpaces() {
		while (pos < expression.length() && expression.charAt(pos) == ' ')
			pos++;
	}
}
