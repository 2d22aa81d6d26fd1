package blackboard.persist.impl;

/**
 * Base of the XML element-name constants of the XML loaders and persisters.
 */
public interface CommonXmlDef
{
}
