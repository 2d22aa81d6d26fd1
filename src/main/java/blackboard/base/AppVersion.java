package blackboard.base;

/**
 * The version of the application that loaders and persisters are initialised for.
 */
public class AppVersion
{
}
