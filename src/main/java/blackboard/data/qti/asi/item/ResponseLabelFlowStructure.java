package blackboard.data.qti.asi.item;

/**
 * Specifies the requirements for a flow structure to participate in a
 * Composite pattern. Any composite that holds ResponseLabel instances, or
 * other composites that hold ResponseLabel instances must implement this
 * interface.
 * 
 * See the Gang of Four for the description of the Composite pattern.
 */
public interface ResponseLabelFlowStructure
{}
