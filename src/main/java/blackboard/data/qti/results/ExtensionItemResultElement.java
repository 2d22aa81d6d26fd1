package blackboard.data.qti.results;

/**
 * Interface for elements that can be added to an item result as extensions.
 *
 */
public interface ExtensionItemResultElement
{
}
