// Stand-in for DataFixerUpper's Type: the data-fixer type a BlockEntityType may carry (callers pass null).
package com.mojang.datafixers.types;

/**
 * No members here, unlike DataFixerUpper's Type.
 */
public abstract class Type<A> {
}
