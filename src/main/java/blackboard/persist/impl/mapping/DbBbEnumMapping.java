package blackboard.persist.impl.mapping;

import blackboard.base.BbEnum;

import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps a {@link BbEnum} to the database code bound to it. A value with no code is written with the default's code;
 * NULL or an unknown code reads as the default.
 */
public class DbBbEnumMapping extends DbMapping
{
  private final Map<BbEnum, String> _codes = new LinkedHashMap<BbEnum, String>();
  private final Map<String, BbEnum> _values = new LinkedHashMap<String, BbEnum>();
  private BbEnum _default;

  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbBbEnumMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    super(name, columnName, insertUse, updateUse, primaryKey, Types.VARCHAR);
  }

  /**
   * @param value an enum member
   * @param dbValue its database code
   */
  public void bind(BbEnum value, String dbValue)
  {
    // Binding a member twice keeps both codes readable as that member, but the later code is the
    // one written. Binding a code twice reads it as the later member.
    _codes.put(value, dbValue);
    _values.put(dbValue, value);
  }

  /**
   * @param value the member that NULL and unknown codes read as
   */
  public void setDefault(BbEnum value)
  {
    _default = value;
  }

  /**
   * @param value an enum member, or null
   * @return its database code, the default's code if it has none, or null for null
   */
  public String enumToString(BbEnum value)
  {
    if (value == null)
    {
      return null;
    }
    String code = _codes.get(value);
    // With no code and no default, or a default without a code, the result is null and NULL is
    // bound.
    return code != null ? code : _codes.get(_default);
  }

  @Override
  protected Object toDbValue(Object value)
  {
    return enumToString((BbEnum) value);
  }

  @Override
  protected Object fromDbValue(Object dbValue)
  {
    // Trimming lets a padded char value such as "A  " still match the bound code "A".
    BbEnum value = dbValue == null ? null : _values.get(dbValue.toString().trim());
    return value != null ? value : _default;
  }
}
