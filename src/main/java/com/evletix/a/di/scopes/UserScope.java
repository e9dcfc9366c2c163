/*
 * Declares a Dagger scope annotation for component-scoped single-instance bindings.
 */
package com.evletix.a.di.scopes;

import javax.inject.Scope;

@Scope
public @interface UserScope {
}
