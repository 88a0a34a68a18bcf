/*
 * Empty package-private interface; ViewModelFactory casts entry points of this type to
 * NavComponent.
 */
package app.viewmodel;

interface FactoryDependencies {
}
