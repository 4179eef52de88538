<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="ContraEntry" /><c:set var="voucherTitle" value="Contra vouchers" />
<%@ include file="_voucherList.jsp" %>
