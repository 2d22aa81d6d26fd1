select pk1, bbmd_keywords
  from qti_asi_data
 where crsmain_pk1 = :courseId
   and bbmd_asi_type = 3
   and ltrim(rtrim(bbmd_keywords)) <> ''
 order by pk1
