// Stand-in for the Portware PasswordLengthEditor: named by the password plug-in; the admin client is not rebuilt here.
package com.portware.password.ui;

public class PasswordLengthEditor
{
}
