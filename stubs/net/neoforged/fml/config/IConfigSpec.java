// Stand-in for FML's IConfigSpec: the spec of a config file a mod registers.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
