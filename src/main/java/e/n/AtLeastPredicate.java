package e.n;

import java.util.Comparator;

// Passes values that compare at or above the bound.
public final class AtLeastPredicate implements io.reactivex.rxjava3.functions.Predicate {

  public final Comparator a;
  public final Object b;

  public AtLeastPredicate(Comparator comparator, Object bound) {
    this.a = comparator;
    this.b = bound;
  }

  @Override public final boolean test(Object argument) {
    // A compare result of 0 also passes, so a value equal to the bound is accepted.
    return a.compare(argument, b) >= 0;
  }
}
