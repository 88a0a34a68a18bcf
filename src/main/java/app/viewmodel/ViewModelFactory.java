/*
 * Picks a creator for each requested view model by its class name. Names listed in classNames are
 * built by a d_2 creator made from f1.b_2 arguments; every other class goes to the delegate
 * factory. newInstance looks up a FactoryDependencies entry point through S1.b_2.n and reads the
 * class names and creator arguments from it as a NavComponent.
 */
package app.viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import c.n_2;

import app.nav.NavComponent;

import java.util.Set;

public final class ViewModelFactory implements h0_2 {
    public static final ViewModelKey creationKey = new ViewModelKey();
    public final Set classNames;
    public final h0_2 delegate;
    public final d_2 viewModelCreator;

    public ViewModelFactory(Set classNames, h0_2 delegate, f1.b_2 creatorArgs) {
        this.classNames = classNames;
        this.delegate = delegate;
        this.viewModelCreator = new d_2(creatorArgs);
    }

    public static ViewModelFactory newInstance(n_2 applicationContext, h0_2 defaultFactory) {
        FactoryDependencies entryPoint = (FactoryDependencies) S1.b_2.n(FactoryDependencies.class, applicationContext);
        return new ViewModelFactory(((NavComponent) entryPoint).classNames(), defaultFactory, new f1.b_2(2, ((NavComponent) entryPoint).anchor, ((NavComponent) entryPoint).offset));
    }

    @Override
    public d0_2 create(N6.c_2 modelClass, CreationExtras creationExtras) {
        return androidx.compose.ui.focus.a_2.a(this, modelClass, creationExtras);
    }

    @Override
    public d0_2 create(Class cls, CreationExtras creationExtras) {
        // Matching is by exact Class.getName(), so a nested class must be listed by its binary
        // name, for example Outer$Inner.
        if (this.classNames.contains(cls.getName())) {
            return this.viewModelCreator.create(cls, creationExtras);
        }
        return this.delegate.create(cls, creationExtras);
    }

    @Override
    public d0_2 create(Class cls) {
        // Without CreationExtras, unlisted classes go to the delegate; for a listed class, if
        // a_2.b returns, throw null raises a NullPointerException, so this path never yields a
        // model for a listed class.
        String clsName = cls.getName();

        if (!this.classNames.contains(clsName)) {
            return this.delegate.create(cls);
        }

        androidx.compose.ui.focus.a_2.b(cls);
        throw null;
    }
}
