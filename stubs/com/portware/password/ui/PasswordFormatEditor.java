// Stand-in for the Portware PasswordFormatEditor: named by the password plug-in; the admin client is not rebuilt here.
package com.portware.password.ui;

public class PasswordFormatEditor
{
}
