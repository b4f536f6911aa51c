/*
 * Declares nothing beyond ClassNameProvider's single class-name array method.
 */
package com.mivorio.dev593483.app576512;

public interface ExtendedClassNameProvider extends ClassNameProvider
{
}
