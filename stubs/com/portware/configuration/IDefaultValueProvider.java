// Stand-in for the Portware IDefaultValueProvider: gives the Config that "restore defaults" puts back.
package com.portware.configuration;

public interface IDefaultValueProvider
{
	Config getDefaultConfig() throws Exception;
}
