/*
 * Holds one TargetBinder, fixed at construction, in a public final field.
 */
package app.picture.mapping;

public final class DelegateHolder {
  public final TargetBinder delegate;

  public DelegateHolder(TargetBinder delegate) {
    this.delegate = delegate;
  }
}
