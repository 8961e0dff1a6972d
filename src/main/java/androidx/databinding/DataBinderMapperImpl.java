package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new mx.com.zaltavan.shoppingapp.DataBinderMapperImpl());
  }
}
