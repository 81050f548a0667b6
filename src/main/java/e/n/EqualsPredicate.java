/*
 * Passes values equal to the stored value, using the tested value's equals.
 */
package e.n;

public final class EqualsPredicate implements io.reactivex.rxjava3.functions.Predicate {

  public final Object a;

  public EqualsPredicate(Object value) {
    this.a = value;
  }

  @Override public final boolean test(Object argument) {
    // A null argument throws NullPointerException.
    return argument.equals(a);
  }
}
