/*
 * Represents a rubric with the same shape as Objective: a View naming its audience and an ordered
 * list of MaterialFlowBlock objects. The view starts at View.DEFAULT and setView rejects null,
 * while setViewAsString resolves a trimmed field name. addMaterials packs a whole Material array
 * into one fresh flow block before inserting it.
 */
package blackboard.data.qti.asi.common;

import blackboard.base.BbEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class contains the QTI type <rubric>.
 */
public class Rubric implements Serializable
{
  private static final long serialVersionUID = 5870123595021621137L;
  private View _view;
  private List<MaterialFlowBlock> _flowBlocks;
    
  public Rubric()
  {
    _view = View.DEFAULT;
    _flowBlocks = new ArrayList<MaterialFlowBlock>();
  }
    
  public View getView()
  {
    return _view;
  }
    
  public String getViewAsString()
  {
    // Returns the field name, for example Invigilator/Proctor after
    // setView(View.INVIGILATOR_PROCTOR).
    return _view.toFieldName();
  }
    
  public void setView(View view)
    throws IllegalArgumentException
  {
    // Null is refused so that getViewAsString can safely dereference the field.
    if (null == view)
    {
      throw new IllegalArgumentException("The view attribute may not be null.");
    }
    else
    {
      _view = view;
    }
  }
    
  public void setViewAsString(String view)
  {
    // A null name throws NullPointerException from trim before the lookup runs.
    _view = (View)BbEnum.fromFieldName(view.trim(), View.class);
  }
    
  public void addFlowBlock(int index, MaterialFlowBlock flowBlock)
  {
    _flowBlocks.add(index, flowBlock);
  }
    
  public void addFlowBlock(MaterialFlowBlock flowBlock)
  {
    _flowBlocks.add(flowBlock);
  }
    
  public void addMaterials(int index, Material[] materials)
  {
    // One block is created per call, so passing three materials adds a single entry and
    // getFlowBlockCount rises by 1.
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();
    flowBlock.setFlowStructures(materials);
    _flowBlocks.add(index, flowBlock);
  }
    
  public void addMaterials(Material[] materials)
  {
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();
    flowBlock.setFlowStructures(materials);
    _flowBlocks.add(flowBlock);
  }
    
  public MaterialFlowBlock getFlowBlock(int index)
  {
    return _flowBlocks.get(index);
  }
    
  public MaterialFlowBlock setFlowBlock(int index, MaterialFlowBlock flowBlock)
  {
    return _flowBlocks.set(index, flowBlock);
  }
    
  public MaterialFlowBlock removeFlowBlock(int index)
  {
    return _flowBlocks.remove(index);
  }
    
  public int getFlowBlockCount()
  {
    return _flowBlocks.size();
  }
    
  public MaterialFlowBlock[] getFlowBlocks()
  {
    MaterialFlowBlock[] flowBlocks = new MaterialFlowBlock[getFlowBlockCount()];
    return _flowBlocks.toArray(flowBlocks);
  }
    
  public void setFlowBlocks(MaterialFlowBlock[] flowBlocks)
  {
    _flowBlocks.clear();
    _flowBlocks.addAll(Arrays.asList(flowBlocks));
  }
}
